package fr.nornetor.views.menu;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Entry of the drawer menu: a label with its icon beside it, both set in the menu's layout.
 */
public class MenuButton extends AppCompatTextView {

	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
