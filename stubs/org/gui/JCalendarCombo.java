/* Stand-in for the JCalendarCombo date picker (not available from a registry):
 * a panel that hands on to JCalendar's JDateChooser. */
package org.gui;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JPanel;

import com.toedter.calendar.JDateChooser;

public class JCalendarCombo extends JPanel {

	private JDateChooser chooser = new JDateChooser(Calendar.getInstance().getTime());

	public JCalendarCombo() {
		super(new BorderLayout());
		add(chooser, BorderLayout.CENTER);
	}

	public Calendar getDate() {
		Calendar calendar = Calendar.getInstance();
		if (chooser.getDate() != null)
			calendar.setTime(chooser.getDate());
		return calendar;
	}

	public void setDate(Calendar calendar) {
		chooser.setDate(calendar.getTime());
	}

	public void setSelectedDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day);
		setDate(calendar);
	}

	/** The shown date as text, "" when none is chosen. */
	public String getSelectedDate() {
		return chooser.getDate() == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(chooser.getDate());
	}
}
