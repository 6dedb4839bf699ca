// Stand-in for Material's NavigationView: inflates the menu that its layout names (app:menu)
// and shows a row for each visible item, with the item's action view beside its title;
// tapping the row of an enabled item calls the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout ligne = new LinearLayout(context);
            TextView titre = new TextView(context);
            titre.setText(item.getTitle());
            titre.setPadding(32, 32, 32, 32);
            ligne.addView(titre, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (item.getActionView() != null) {
                ligne.addView(item.getActionView());
            }
            ligne.setOnClickListener(v -> {
                if (item.isEnabled() && listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(ligne);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setItemIconTintList(ColorStateList tint) {
        // les lignes n'ont pas d'icône à teinter
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
