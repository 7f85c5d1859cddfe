/*
 * Represents one news item, fills lists of them from a JSON response, and lets them be passed
 * between Android components as a Parcelable. The static parser reads each entry of "item_list",
 * skips entries with no usable "artid", and copies known keys into setters one at a time. When the
 * shared locale check reports Traditional Chinese, text fields and the relative post time are
 * converted from Simplified before being stored. Parcel writing and reading use one fixed field
 * order that both sides must keep in step.
 */
package com.welvador.chinacalendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvador.chinacalendar.utils.API;
import com.welvador.chinacalendar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

public class News implements Parcelable {

	/**
	 * Every String field starts as "", so a key missing from the JSON leaves "" rather than null.
	 */
	private String title = "";
	private String artid = "";
	private String shorttitle = "";
	private String descr = "";
	private String source = "";
	private String view = "";
	private String link = "";
	private String videourl = "";
	private String image = "";
	private String post_time = "";
	private String litpic2 = "";
	private String litpic3 = "";
	private String html = "";
	/**
	 * The parser never sets this field, so parsed items keep 0 until a caller sets it.
	 */
	private int numColor;

	public String getArtid() {
		return artid;
	}

	public String getDescr() {
		return descr;
	}

	public String getHtml() {
		return html;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getLitpic2() {
		return litpic2;
	}

	public String getLitpic3() {
		return litpic3;
	}

	public int getNumColor() {
		return numColor;
	}

	public String getPost_time() {
		return post_time;
	}

	public String getShorttitle() {
		return shorttitle;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getVideourl() {
		return videourl;
	}

	public String getView() {
		return view;
	}

	public void setArtid(String artid) {
		this.artid = artid;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLitpic2(String litpic2) {
		this.litpic2 = litpic2;
	}

	public void setLitpic3(String litpic3) {
		this.litpic3 = litpic3;
	}

	public void setNumColor(int numColor) {
		this.numColor = numColor;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	public void setShorttitle(String shorttitle) {
		this.shorttitle = shorttitle;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public void setView(String view) {
		this.view = view;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	/**
	 * The write order here must match the read order in the private Parcel constructor field for
	 * field; adding, removing or reordering a field on one side only shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(artid);
		out.writeString(shorttitle);
		out.writeString(descr);
		out.writeString(source);
		out.writeString(view);
		out.writeString(link);
		out.writeString(videourl);
		out.writeString(image);
		out.writeString(post_time);
		out.writeString(litpic2);
		out.writeString(litpic3);
		out.writeString(html);
		out.writeInt(numColor);
	}

	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
		public News createFromParcel(Parcel in) {
			return new News(in);
		}

		public News[] newArray(int size) {
			return new News[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel wrote; a String field written as null comes back as
	 * null, not "".
	 */
	private News(Parcel in) {
		title = in.readString();
		artid = in.readString();
		shorttitle = in.readString();
		descr = in.readString();
		source = in.readString();
		view = in.readString();
		link = in.readString();
		videourl = in.readString();
		image = in.readString();
		post_time = in.readString();
		litpic2 = in.readString();
		litpic3 = in.readString();
		html = in.readString();
		numColor = in.readInt();
	}

	public News() {
	}

	/**
	 * Model转换List<Model>
	 */
	public static List<News> parseModelWithResponseJsonStr(String jsonStr) {
		List<News> newsCategoryModels = new ArrayList<News>();
		try {
			// Checked once before the loop, so every item in one call uses the same conversion
			// choice.
			boolean is_zh_TW = API.is_zh_TW();
			JChineseConvertor jChineseConvertor = JChineseConvertor
					.getInstance();
			JSONObject jsonObject = new JSONObject(jsonStr);
			// A missing or non-array "item_list", or unparseable input, throws into the outer
			// catch and the method returns an empty list.
			JSONArray jsonArray = jsonObject.getJSONArray("item_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				// isNull is true both for an absent key and for a JSON null, so either skips the
				// entry.
				if (jsonObject.isNull("artid"))
					continue;
				News newsModel = new News();
				// Each key sits in its own try block so one missing or bad value leaves only that
				// field at "" while the others are still filled.
				try {
					String title = jsonObject.getString("title");
					if (is_zh_TW)
						title = jChineseConvertor.s2t(title);
					newsModel.setTitle(title);
				} catch (Exception e) {
				}
				try {
					newsModel.setArtid(jsonObject.getString("artid"));
				} catch (Exception e) {
				}
				try {
					String shorttitle = jsonObject
							.getString("shorttitle");
					if (is_zh_TW)
						shorttitle = jChineseConvertor
								.s2t(shorttitle);
					newsModel.setShorttitle(shorttitle);
				} catch (Exception e) {
				}
				try {
					String descr = jsonObject.getString("descr");
					if (is_zh_TW)
						descr = jChineseConvertor.s2t(descr);
					newsModel.setDescr(descr);
				} catch (Exception e) {
				}

				try {
					String source = jsonObject.getString("source");
					if (is_zh_TW)
						source = jChineseConvertor.s2t(source);
					newsModel.setSource(source);
				} catch (Exception e) {
				}
				try {
					newsModel.setView(jsonObject.getString("view"));
				} catch (Exception e) {
				}
				try {
					newsModel.setLink(jsonObject.getString("link"));
				} catch (Exception e) {
				}
				try {
					newsModel.setVideourl(jsonObject
							.getString("videourl"));
				} catch (Exception e) {
				}
				try {
					newsModel.setImage(jsonObject.getString("image"));
				} catch (Exception e) {
				}
				try {
					String post_time = jsonObject
							.getString("post_time");
					// Turned into relative text before the s2t step, so the converted phrase, not
					// the raw timestamp, is what gets localized.
					post_time = TimeUtil
							.distanceTimeWithBeforeTime(post_time);
					if (is_zh_TW)
						post_time = jChineseConvertor.s2t(post_time);
					newsModel.setPost_time(post_time);
				} catch (Exception e) {
				}
				try {
					newsModel.setLitpic2(jsonObject.getString("litpic2"));
				} catch (Exception e) {
				}
				try {
					newsModel.setLitpic3(jsonObject.getString("litpic3"));
				} catch (Exception e) {
				}
				// If a later entry is not a JSON object, getJSONObject throws to the outer catch
				// and the items added so far are still returned.
				newsCategoryModels.add(newsModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsCategoryModels;
	}
}
