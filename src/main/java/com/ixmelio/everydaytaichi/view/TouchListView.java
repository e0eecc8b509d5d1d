/*
 * Lets a ListView inside a scrolling parent decide, for each gesture, whether the parent may take
 * over the touch. At ACTION_DOWN it reads setTouch's flag and whether the list is at its top. Each
 * move then does one of two things: it keeps the parent from intercepting and passes the event to
 * the list, or it hands the gesture to the parent and returns false without dispatching.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchListView extends ListView{
	float downX,moveX;
	float downLocalY,moveY;
	
    public TouchListView(Context context) {
        this(context, null);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    boolean allowDragTop=true;
    float downY=0;	//按下的y坐标
    boolean needConsumeTouch=true;	//是否由自己消耗触摸事件(阻止父级拦截)
    boolean isFlag=false;
    
	/**
	 * 设置是否阻止滑动事件
	 */
    public void setTouch(boolean isFlag){
    	this.isFlag=isFlag;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	//ev.getRawY()获得的是相对与屏幕的坐标
    	boolean result=false;
    	if(ev.getAction()==MotionEvent.ACTION_DOWN){
    		downY=ev.getRawY();
    		downX=ev.getX();
    		downLocalY=ev.getY();
    		// Reset on every press, so a hand-off made during one gesture lasts only until the
    		// next press.
    		needConsumeTouch=isFlag;
    		allowDragTop=isAtTop();
    	}else if(ev.getAction()==MotionEvent.ACTION_MOVE){
    		moveX=ev.getX();
    		moveY=ev.getY();
    		//防止检测到水平滑动的事件
    		if(Math.abs(moveX-downX)>Math.abs(moveY-downLocalY)&&Math.abs(moveX-downX)>50){
    			getParent().requestDisallowInterceptTouchEvent(false);
    			return result;
    		}else if(!needConsumeTouch){
    			getParent().requestDisallowInterceptTouchEvent(false);
    			return result;
    		}else if(allowDragTop&&ev.getRawY()-downY>2.0f){//已在顶部且向下拖动时交给父级处理
    			needConsumeTouch=false;
    			getParent().requestDisallowInterceptTouchEvent(false);
    			return result;
    		}
    	}
    	getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
    	result=super.dispatchTouchEvent(ev);
    	return result;
    }

    /**
     * An empty list counts as at the top; otherwise row 0 must be the first visible row with its
     * top not above the list's top.
     */
    private boolean isAtTop() {
        boolean resultValue = false;
        int childNum = getChildCount();
        if (childNum == 0) { //未填充数据时为true
            resultValue = true;
        } else {
            if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0) { //第一个元素完全显示
                resultValue = true;
            }
        }
        return resultValue;
    }
}
