/*
 * Plain holder for a damage panel's template state; the full constructor passes every value
 * through its setter, so any check added to a setter applies to both ways of building it.
 */
package obnolin;

import java.util.Vector;

/**
 * Template-side state of one damage panel: its candidate comments and how the chosen ones are
 * separated and described.
 */
public class DamagePanelTableInfo {

	/**
	 * A raw Vector stored by reference as given, not copied, so changes made through the caller's
	 * reference show here; it is null with the no-argument constructor.
	 */
	Vector damageStatusVector;
	String name;
	/**
	 * The separator choice starts at 0, the description at "Observations:" and the id at 0 when
	 * the no-argument constructor is used.
	 */
	int separatorChoice = 0;
	String description = "Observations:";
	int id = 0;

	public DamagePanelTableInfo() {
	}

	public DamagePanelTableInfo(Vector damageStatuses, String name, int separatorChoice, String description, int id) {
		setDamageStatusVector(damageStatuses);
		setName(name);
		setSeparatorChoice(separatorChoice);
		setDescription(description);
		setId(id);
	}

	public Vector getDamageStatusVector() {
		return damageStatusVector;
	}

	public void setDamageStatusVector(Vector damageStatusVector) {
		this.damageStatusVector = damageStatusVector;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSeparatorChoice() {
		return separatorChoice;
	}

	public void setSeparatorChoice(int separatorChoice) {
		this.separatorChoice = separatorChoice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
