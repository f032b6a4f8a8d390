/*
 * Holds the settings of one damage panel: three status vectors, the rating check boxes, a name, an
 * id, a description and a separator given both as a label and as a numeric choice. All fields are
 * public and have plain getters and setters. The full constructor fills every field through its
 * setter, and the numeric separator choice is derived from the label only while it is still -1.
 */
package obnolin;

import java.util.Vector;

import javax.swing.JCheckBox;

public class DamagePanelInfo {

    public Vector damageStatusRedVector;
    public Vector damageStatusBlackVector;
    public Vector damageStatusVector;
 	public JCheckBox[] ratings;
	public String separator = "Comma";
     /**
      * -1 means not yet chosen; getSeparatorChoice then derives it from separator.
      */
     public int separatorChoice = -1;
    public String description = "Observations:";
    public String name;
    public int id = 0;


	/**
	 * Computes the choice once and keeps it: "Period" gives 2, "New Line" 3, and "Comma" or any
	 * other label 0; later changes to separator have no effect unless separatorChoice is set back
	 * to -1.
	 */
	public int getSeparatorChoice(){
        if (separatorChoice == -1){
            if (this.separator.equals("Comma"))
                separatorChoice = 0;
            else if (this.separator.equals("Period"))
                separatorChoice = 2;
            else if (this.separator.equals("New Line"))
                separatorChoice = 3;
            else separatorChoice = 0;
        }
        return separatorChoice;
    }

    public void setSeparatorChoice(int separatorChoice){
        this.separatorChoice =  separatorChoice;
    }

    public int getId() {
         return id;
    }
    /**
     * Logs the old and new id to standard output before replacing it.
     */
    public void setId(int id) {
             System.out.println("Setting damagepanelinfo " + this.name + " old id is " + this.id + " new id is " + id);
        this.id =  id;
    }

    public String getDescription(){
		return description;
	}

	 public void setDescription(String d){
		this.description =  d;
	}

	public String getSeparator(){
		return separator;
	}

	 public void setSeparator(String sep){
		this.separator =  sep;
	}

    public JCheckBox[] getRatings(){
		return ratings;
	}

	public void setRatings(JCheckBox[] r){
		this.ratings =  r;
	}

    public String getName(){
		return name;
	}

	public void setName(String n){
		this.name =  n;
	}
    
    public Vector getDamageStatusRedVector(){
		return damageStatusRedVector;
	}

	public void setDamageStatusRedVector(Vector v){
		this.damageStatusRedVector =  v;
	}
    public Vector getDamageStatusBlackVector(){
		return damageStatusBlackVector;
	}

	public void setDamageStatusBlackVector(Vector v){
		this.damageStatusBlackVector =  v;
	}

    public Vector getDamageStatusVector(){
		return damageStatusVector;
	}

	public void setDamageStatusVector(Vector v){
		this.damageStatusVector =  v;
	}

    public DamagePanelInfo(){
        System.out.println("Loading a new DamagePanelInfo info");
	}

    public DamagePanelInfo(Vector damageStatusRedVector, Vector damageStatusBlackVector, Vector damageStatusVector,String key,JCheckBox[] ratings, int separator, String description, int id){
        System.out.println("Creating DamagePanelInfo including id");
		setDamageStatusRedVector(damageStatusRedVector);
        setDamageStatusBlackVector(damageStatusBlackVector);
        setDamageStatusVector(damageStatusVector);
		setName(key);
        setRatings(ratings);
        // The numeric choice is stored directly, so the separator label keeps its default "Comma"
        // and is consulted only if -1 is passed here.
        setSeparatorChoice(separator);
        setDescription(description);
        setId(id);
	}
}
