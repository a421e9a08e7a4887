/*
 * Vertical scroll view that lets its children handle drags that move more sideways than up and
 * down, and that takes over two-finger gestures. It adds up how far a gesture has moved on each
 * axis since the finger went down, and declines to intercept while horizontal movement leads.
 * Otherwise the scroll view's own logic decides, and two pointers force interception.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipableNestedScrollView extends NestedScrollView
{
    private float lastX;
    private float lastY;
    
    /**
     * Running sums of absolute movement on each axis since the last down event, so a zigzag still
     * counts its full path length.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    
    private int edgeSlop;
    
    /* CONSTRUTEURS */
    
    public SwipableNestedScrollView(Context c)
    {
        super(c);
        
        initEdgeSlop(c);
    }
    
    public SwipableNestedScrollView(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        
        initEdgeSlop(c);
    }
    
    public SwipableNestedScrollView(Context c, AttributeSet attrs, int defStyle)
    {
        super(c, attrs, defStyle);
        
        initEdgeSlop(c);
    }
    
    /* INITIALISATION */
    
    private void initEdgeSlop(Context c)
    {
        this.edgeSlop = ViewConfiguration.get(c).getScaledEdgeSlop();
    }
    
    /* ECOUTEURS */
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean result = false;
        float x = event.getX();
        float y = event.getY();
       
        switch (event.getAction())
        {
        	case MotionEvent.ACTION_MOVE:
	            float deltaX = x - lastX;
	            float deltaY = y - lastY;
	            
	            // Example: moves of (+10, -3) and then (-8, +4) give totals of 18 and 7, so the
	            // gesture counts as horizontal.
	            totalDeltaX += Math.abs(deltaX);
	            totalDeltaY += Math.abs(deltaY);
	            
	            lastX = x;
	            lastY = y;
	            
	            // mostly horizontal gestures are left to the children
	            if (totalDeltaX > totalDeltaY) return result;
	            
	            break;
	        // A new gesture resets the start point and both totals.
	        case MotionEvent.ACTION_DOWN:
	            lastX = event.getX();
	            lastY = event.getY();
	            totalDeltaX = 0;
	            totalDeltaY = 0;
	            
	            break;
        }
        
        // When horizontal movement does not lead, the scroll view's own interception decides. A
        // gesture with exactly two pointers is intercepted even if the scroll view declines.
        if (super.onInterceptTouchEvent(event)) result = true;
        else if (event.getPointerCount() == 2) result = true;
            
        return result;
    }
}
