package fr.nornetor.views.showcase.slidingtutorial.lib;

/**
 * One view of a tutorial page that slides while the pager scrolls: its id, its direction and how far
 * it travels for one page of scrolling.
 */
public class TransformItem {

	private final int viewResId;

	private final boolean reverse;

	private final int shiftCoefficient;

	public TransformItem(int viewResId, boolean reverse, int shiftCoefficient) {
		this.viewResId = viewResId;
		this.reverse = reverse;
		this.shiftCoefficient = shiftCoefficient;
	}

	public int getViewResId() {
		return viewResId;
	}

	public boolean isReverse() {
		return reverse;
	}

	public int getShiftCoefficient() {
		return shiftCoefficient;
	}
}
