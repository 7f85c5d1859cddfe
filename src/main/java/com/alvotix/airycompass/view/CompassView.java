/*
 * Draws a background bitmap and a pointer bitmap, each centred in the view, with the background
 * shrunk to fit the view width. Sizes and destination rectangles are computed in onDraw only while
 * imgWidth or pointerImgWidth is 0, so changeBg, changePointer and invalidateByMy zero those
 * widths to force a recompute on the next draw. bgImgTop is set during that computation and
 * exposed through getImgTop so other views can be placed against the image's top edge. Both
 * bitmaps are decoded once at construction from the bg_src and pointer_src attributes.
 */
package com.alvotix.airycompass.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alvotix.airycompass.R;

public class CompassView extends View{

	private Bitmap bgBitmap;
	private Rect bgImgRF;
	private Rect bgSourceRF;
	private int bgImgSrc = 0;

	private Resources resources;
	private Context mContext;
	private Paint mPaint;

	private int imgWidth;
	private int imgHeight;

	private int curWidth;
	private int curHeight;
    private int pointerImgSrc = 0;
    private Bitmap pointerBitmap;
    private int pointerImgWidth;
    private Rect pointerImgRF;
    private Rect pointerSourceRF;
    private int pointerImgHeight;

    private int bgImgTop;

    public CompassView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}
	public CompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
	
	private void init(Context context, AttributeSet attrs, int defStyle){

		mContext = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		resources = context.getResources();

        /**加载用户自定义属性*/
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompassView);
        // Both attributes fall back to the same drawable, so without pointer_src the pointer is
        // the background image drawn again over itself.
        bgImgSrc = a.getResourceId(R.styleable.CompassView_bg_src, R.drawable.luopan_1);
        pointerImgSrc = a.getResourceId(R.styleable.CompassView_pointer_src, R.drawable.luopan_1);
        a.recycle();
        bgBitmap = BitmapFactory.decodeResource(this.getResources(), bgImgSrc);
        pointerBitmap = BitmapFactory.decodeResource(this.getResources(), pointerImgSrc);
	}

	public void changeBg(Bitmap bgBitmap) {
		this.bgBitmap = bgBitmap;
		//为了进行图片大小调整
		this.imgWidth = 0;
		invalidate();
	}

	public void changePointer(Bitmap pointerBitmap) {
        this.pointerBitmap = pointerBitmap;
        //为了进行图片大小调整
        this.pointerImgWidth = 0;
        invalidate();
	}

	/**需要动态计算的东西要重新计算*/
	public void invalidateByMy(){
		//重置
		imgWidth = 0;
		//重新计算
		pointerImgWidth = 0;
		invalidate();
	}

	/**获取背景图片的上部坐标 用于箭头的计算*/
	public int getImgTop(){
		// Stays 0 until the first onDraw has measured the background, so callers must read it
		// after a draw.
		return bgImgTop;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		this.curHeight = getHeight();
		this.curWidth = getWidth();

        // The layout and scaling run only on the first draw or after a reset; later draws reuse
        // the stored rectangles.
        if (this.imgWidth == 0) {
			//获取宽度
			this.imgWidth = bgBitmap.getWidth();
            this.imgHeight = bgBitmap.getHeight();

			//如果宽度大于其想要占用的宽 则进行调整
			if (this.imgWidth > this.curWidth) {
				// The background is only ever shrunk, never enlarged, and keeps its aspect ratio:
				// a 1080x1080 image in a 720-wide view gives a ratio of about 0.667 and a size of
				// 720x720.
				float ratio = (float) this.curWidth / this.imgWidth;
				this.imgWidth = (int) (this.imgWidth * ratio);
				this.imgHeight = (int) (this.imgHeight * ratio);
				// The scaled copy replaces bgBitmap, so the source rectangle below matches the new
				// bitmap's size.
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, this.imgWidth, this.imgHeight, false);
			}

			//用于部分图渲染（渲染到画布） 渲染参数为 图形区域以及整体区域 为整幅图像
			bgSourceRF = new Rect(0, 0, this.imgWidth, this.imgHeight);

			//调整图片到居中位置
			int imgLeft = (this.curWidth - this.imgWidth) / 2;
			// Centres the image vertically; for example, a 1200-high view and a 720-high image
			// give a top of 240. An image taller than the view gets a negative top.
			bgImgTop = (this.curHeight - this.imgHeight) / 2;
			//图形的在画布的位置
			bgImgRF = new Rect(imgLeft, bgImgTop, imgLeft + this.imgWidth, bgImgTop + this.imgHeight);

		}
        Log.i("test", "curHeight" + curHeight);
        Log.i("test", "curWidth" + curWidth);
        // The pointer is not scaled; it is centred at its own size on the same centre as the
        // background.
        if (pointerImgWidth == 0) {
            //获取指针的宽高度 并运用
            pointerImgWidth = pointerBitmap.getWidth();
            pointerImgHeight = pointerBitmap.getHeight();
			pointerSourceRF = new Rect(0, 0, pointerImgWidth, pointerImgHeight);

            //获取指针在画布的位置
            int pLeft = (this.curWidth - pointerImgWidth) / 2;
            int pTop = (this.curHeight - pointerImgHeight)/2;
            pointerImgRF = new Rect(pLeft , pTop, pLeft+pointerImgWidth, pTop + pointerImgHeight);
        }

		//渲染bg
		canvas.drawBitmap(bgBitmap, bgSourceRF, bgImgRF, mPaint);
        //渲染指针
        canvas.drawBitmap(pointerBitmap, pointerSourceRF, pointerImgRF, mPaint);
	}

	/**获取实际屏幕大小*/
	public static DisplayMetrics getMetrics(Context mContext) {
		// getRealMetrics reports the full display size, including areas taken by system bars.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

}
