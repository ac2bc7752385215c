/*
 * On ACTION_DOWN, getDragZone sorts the touch into top edge, bottom edge or body. Each ACTION_MOVE
 * passes the vertical raw-screen delta to dragTop, dragBottom or moveView. Each of these keeps the
 * box between maxTopLength and the screen height minus the status bar, and edge drags also keep
 * the box at least two edge bands tall. The new pixel edges are then reported to the
 * OnDragViewListener.
 */
package com.velmevan.todo.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.lib.util.SystemUtils;

/**
 * A TextView the user can move or stretch vertically by touch. Each step is reported to the
 * OnDragViewListener.
 */
public class DragScaleView extends TextView implements View.OnTouchListener {
	private int cutPadding = 0;
	private int leftPadding = 0;
	private int topPadding = 0;
	private int rightPadding = 0;
	private int bottomPadding = 0;
	/**
	 * Raw screen position of the previous event; each move's delta is measured from it, and it is
	 * then updated.
	 */
	protected int lastRawY;
	protected int lastRawX;
	/**
	 * Edges being edited by an edge drag, taken from the view on ACTION_DOWN.
	 */
	private int bottomY;
	private int topY;
	private int dragMode;
	private int edgeSize;
	private int startLeft,startRight;
	protected Paint paint=new Paint();
	private int touchState=0;
	protected int screenWidth;
	protected int screenHeight;
	private Context context;
	private OnDragViewListener dragListener;
	/**
	 * Smallest allowed top in pixels; 0 until the activity sets it.
	 */
	private int maxTopLength=0;

	public DragScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public DragScaleView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	private void init()
	{
		setOnTouchListener(this);
		initScreenSize();
		edgeSize=SystemUtils.dpToPx(context, 10.0F);
	}

	protected void initScreenSize()
	{
		int statusBarHeight=getStatusBarHeight();
		// Usable height, excluding the status bar; it is the lowest allowed bottom.
		screenHeight=getResources().getDisplayMetrics().heightPixels-statusBarHeight;
		screenWidth=getResources().getDisplayMetrics().widthPixels;
	}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				startLeft=v.getLeft();
				startRight=v.getRight();
				topY=v.getTop();
				bottomY=v.getBottom();
				lastRawY = (int) event.getRawY();
				lastRawX=(int) event.getRawX();
				dragMode = getDragZone(v,(int) event.getX(),(int) event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				touchState=25;
				break;

		}
		handleTouch(v,event,action);
		invalidate();
		// Passing the event on to TextView lets ordinary taps still reach the click listener.
		return super.onTouchEvent(event);
	}

	// Drag zones: 21 = top edge, 23 = bottom edge, 25 = body (move the whole view)
	protected void handleTouch(View v,MotionEvent event,int action)
	{
		switch (action)
		{
			case MotionEvent.ACTION_UP:
				dragMode=0;
				break;
			case MotionEvent.ACTION_MOVE:
				int x= (int) event.getRawX()-lastRawX;
				int y = (int) event.getRawY()-lastRawY;
				switch (dragMode) {
					case 21:
						dragTop(v,(int)event.getX(),y);
						break;
					case 23:
						dragBottom(v,(int) event.getX(),y);
						break;
					case 25:
						moveView(v,(int) event.getX(),x,y);
						if(y==0)
						{
							touchState=MotionEvent.ACTION_DOWN;
						}
						break;
				}
				if(dragMode!=25)
					v.layout(startLeft,topY,startRight,bottomY);
				lastRawX=(int) event.getRawX();
				lastRawY=(int) event.getRawY();
				break;
		}
	}

	private void moveView(View v,int offsetX,int x,int y)
	{
		// Only vertical moves apply; x is ignored. If the top would land above maxTopLength, say
		// at 190 against a limit of 200, the box is pinned at 200 and keeps its height.
		int left=v.getLeft()+0;
		int top=v.getTop()+y;
		int right = v.getRight() + 0;
		int bottom=v.getBottom()+y;
		if(top<maxTopLength){
			top=maxTopLength;
			bottom=top+v.getHeight();
		}
		if(bottom>=screenHeight)
		{
			bottom=screenHeight;
			top = bottom - v.getHeight();
		}


		v.layout(left, top, right, bottom);
		if(dragListener!=null)
			dragListener.onDrag(offsetX,top,bottom,y);
	}

	private void dragTop(View v,int offsetX,int y)
	{
		topY+=y;
		if(topY<=maxTopLength){
			topY=maxTopLength;
		}
		// With edgeSize 30, a bottom of 500 and a new top of 450, the gap of 50 is under 60, so
		// the bottom is pushed down to 510.
		if(bottomY-topY<=edgeSize*2)
			bottomY=topY+edgeSize*2;

		if(topY>=screenHeight-edgeSize*2){
			bottomY=screenHeight;
			topY=bottomY-edgeSize*2;
		}
		if(dragListener!=null)
			dragListener.onTopDrag(offsetX,topY,y);
	}

	private void dragBottom(View v,int offsetX,int y)
	{
		bottomY+=y;
		if(bottomY>=screenHeight)
		{
			bottomY=screenHeight;
		}
		// Dragging the bottom too close pulls the top up; if that passes maxTopLength, both edges
		// are reset to the minimum box at the limit.
		if(bottomY-topY<=edgeSize*2)
			topY=bottomY-edgeSize*2;
		if(topY<=maxTopLength){
			topY=maxTopLength;
			bottomY= topY +edgeSize*2;
		}
		if(dragListener!=null)
			dragListener.onBottomDrag(offsetX,bottomY,y);
	}



	protected int getDragZone(View v,int x,int y)
	{
		int top=v.getTop();
		int bottom=v.getBottom();
		int height=bottom-top;
		int type;
		// y is relative to the view. With a height of 200 and edgeSize 30, y 10 gives 21, y 180
		// gives 23 and y 100 gives 25.
		if(y<edgeSize)
			type=21;
		else if(height-y<edgeSize)
			type=23;
		else
			type=25;
		return type;
	}

	public int getCutHeight()
	{
		return getHeight()-cutPadding*2;
	}

	public int getCutWidth()
	{
		return getWidth()-cutPadding*2;
	}

	public int getStatusBarHeight()
	{
		// Looks up the platform status_bar_height dimension and returns 0 when it is not found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	public void setMaxTopLength(int maxTopLength) {
		this.maxTopLength = maxTopLength;
	}

	public void setOnDragViewListener(OnDragViewListener listener)
	{
		this.dragListener=listener;
	}
}
