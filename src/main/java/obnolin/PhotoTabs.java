package obnolin;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The Add/Review Photos card: ten pages of photo slots and a last "Add Page" tab that adds a page
 * before itself when chosen.
 */
public class PhotoTabs extends JTabbedPane implements ChangeListener {

	private boolean adding = false;

	public PhotoTabs() {
		for (int i = 0; i < 10; i++)
			addTab("Photos " + (i + 1), null, new PhotoPage(), "Photos " + (i + 1));
		addTab("Add Page", null, null, "Add Page");
		addChangeListener(this);
	}

	public void stateChanged(ChangeEvent e) {
		int last = getTabCount() - 1;
		if (!adding && last > 0 && getSelectedIndex() == last && "Add Page".equals(getTitleAt(last))) {
			adding = true;
			insertTab("Photos " + (last + 1), null, new PhotoPage(), "Photos " + (last + 1), last);
			setSelectedIndex(last);
			adding = false;
		}
	}
}
