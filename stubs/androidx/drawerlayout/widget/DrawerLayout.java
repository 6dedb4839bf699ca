// Stand-in for androidx's DrawerLayout: the child laid out at gravity start is the drawer,
// hidden until openDrawer shows it over the content; the listeners hear each opening and closing.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the start-gravity child as a drawer by switching its visibility; unlike androidx,
 * openDrawer and closeDrawer ignore their gravity argument, and listeners get only onDrawerOpened
 * and onDrawerClosed, never onDrawerSlide or onDrawerStateChanged.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tiroir().setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void openDrawer(int gravity) {
        View tiroir = tiroir();
        tiroir.setVisibility(VISIBLE);
        tiroir.bringToFront();
        for (DrawerListener listener : listeners) {
            listener.onDrawerOpened(tiroir);
        }
    }

    public void closeDrawer(int gravity) {
        closeDrawers();
    }

    public void closeDrawers() {
        View tiroir = tiroir();
        if (tiroir.getVisibility() == VISIBLE) {
            tiroir.setVisibility(GONE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerClosed(tiroir);
            }
        }
    }

    private View tiroir() {
        for (int i = 0; i < getChildCount(); i++) {
            int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.START) == Gravity.START) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
