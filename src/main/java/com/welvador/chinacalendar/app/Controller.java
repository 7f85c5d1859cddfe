/*
 * Process-wide object, created lazily through a nested holder class, that lets screens share a
 * list of News items and a MainActivity reference.
 */
package com.welvador.chinacalendar.app;

import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.model.News;

import java.util.ArrayList;
import java.util.List;

public class Controller {
	private List<News> arrayOfDetail = new ArrayList<News>();
	private MainActivity mainActivity;

	private static final class ControllerHolder {
		private static final Controller INSTANCE = new Controller();
	}

	public static Controller getInstance() {
		return ControllerHolder.INSTANCE;
	}

	public List<News> getArrayOfDetail() {
		return arrayOfDetail;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	/**
	 * Stores the given reference without copying the list.
	 */
	public void setArrayOfDetail(List<News> arrayOfDetail) {
		this.arrayOfDetail = arrayOfDetail;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

}
