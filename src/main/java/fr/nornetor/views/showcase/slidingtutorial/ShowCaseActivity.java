package fr.nornetor.views.showcase.slidingtutorial;

import fr.nornetor.R;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseMainFragment_;

/**
 * Hosts the tutorial pager. A user who chooses to log in from the last page ends the activity with
 * RESULT_LOGIN as its data.
 */
public class ShowCaseActivity extends BaseActivity {

	public static final int RESULT_LOGIN = 1;

	/**
	 * Shows the pager fragment once the layout is set, unless it is already there.
	 */
	public void init() {
		if (getSupportFragmentManager().findFragmentById(R.id.layShowCase) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.layShowCase, ShowCaseMainFragment_.builder().build())
					.commit();
		}
	}
}
