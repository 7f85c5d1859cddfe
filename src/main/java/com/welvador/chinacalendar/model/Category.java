/*
 * A news category made of a title and an API string. The categories are read as a list from a raw
 * JSON resource, and each one can be passed between components as a Parcelable.
 */
package com.welvador.chinacalendar.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.hlwnl2.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻分类：标题与列表接口，来自 raw/news_api
 */
public class Category implements Parcelable {

    private String title;
    private String api;

    public Category(String title, String api) {
        this.title = title;
        this.api = api;
    }

    public String getTitle() {
        return title;
    }

    public String getApi() {
        return api;
    }

    /**
     * Expects a JSON array of objects with "title" and "api" strings. On a JSON error it returns
     * the categories parsed before the failing item, which may be an empty list.
     */
    public static List<Category> getCategoryArray(Context context) {
        List<Category> list = new ArrayList<Category>();
        try {
            JSONArray array = new JSONArray(FileUtil.readRawFile(context, R.raw.news_api));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new Category(item.getString("title"), item.getString("api")));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, title then api, must match the read order in createFromParcel.
        dest.writeString(title);
        dest.writeString(api);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read becomes the title.
            return new Category(source.readString(), source.readString());
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
