/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. RecyclerView passes
 * each touch to onInterceptTouchEvent, which remembers the view and feeds a GestureDetector. A
 * tap's ACTION_UP reports the child under the finger to onItemClick and consumes the event. The
 * detector's long-press callback reads the remembered RecyclerView, so it relies on an earlier
 * intercept call having set it.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // mRecyclerView was set by the ACTION_DOWN that began this press, since every
                // touch reaches onInterceptTouchEvent first.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onLongItemClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        mRecyclerView = view;
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // onSingleTapUp returning true makes the detector report true only on the lifting finger
        // of a tap, so the click fires then. Because of the short-circuit, the detector sees only
        // events that land on a child.
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
            // Consuming the event sends the rest of the gesture to the empty onTouchEvent, so the
            // child itself gets no tap.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
