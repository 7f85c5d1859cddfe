package com.welvador.chinacalendar.display.widget.vp;

/**
 * 继承自PagerAdapter并添加了方法<br>
 * {@link PagerAdapter#getPageSize(int)} 默认调用<a href="javascript:void(0);"><b>{@link PagerAdapter#getPageWidth(int)}</b>
 * </a>
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter
{
	/**
	 * 该方法为原PagerAdapter方法，返回所占宽度
	 */
	@Override
	public float getPageWidth(int position)
	{
		return super.getPageWidth(position);
	}

	/**
	 * 获取当前View占屏幕的比例
	 * @param position - 在Pager 里面的位置
	 */
	public float getPageSize(int position)
	{
		// Defaults to getPageWidth, so a subclass that overrides only getPageWidth changes both
		// values.
		return getPageWidth(position);
	}


}
