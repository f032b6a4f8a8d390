/*
 * Holds the same panel settings as a selection panel without the selected indices: materials
 * vector, name, separator, description and id. It uses the same lazy mapping from separator name
 * to number. Here separator and separatorChoice are both public fields that other code can change
 * directly.
 */
package obnolin;

import java.util.Vector;

public class SelectionPanelTableInfo{

    Vector materialTypesVector;
    String name;
    public String separator= "Comma";

    public int separatorChoice = -1;

    /**
     * "Comma" and unknown names give 0, "Period" 2 and "New Line" 3; once stored, the number stays
     * until setSeparatorChoice or a direct field write changes it, for example back to -1 to map
     * the name again.
     */
    public int getSeparatorChoice() {
        if(separatorChoice == -1){
            if(separator.equals("Comma") ){
                separatorChoice = 0;
            }
            else if(separator.equals("Period") ){
                separatorChoice = 2;
            }
            else if(separator.equals("New Line") ){
                separatorChoice = 3;
            }
            else {
                separatorChoice = 0;
            }
        }
        return separatorChoice;
    }

    public void setSeparatorChoice(int value) {
        separatorChoice = value;
    }

    String description= "Materials:";
    int id=0;
    public int getId(){
        return id;
    }

    /**
     * Logs the old and new id to standard output, also during the full constructor.
     */
    public void setId(int newid){
        System.out.println("Setting selectionpaneltableinfo " + name + " old id is " + id + " new id is " + newid);
        id = newid;
    }
    public String getDescription() {
     return description;
    }

    public void setDescription(String desc){
        description = desc;

    }


    public String getSeparator(){
        return separator;
    }

    public void setSeparator(String sep){
        separator = sep;
    }

    public String getName(){
        return name;
    }

    public void setName(String nameValue){
        name = nameValue;

    }
    public Vector getMaterialTypesVector(){
        return materialTypesVector;
    }
  public void setMaterialTypesVector(Vector vector){
        materialTypesVector = vector;

    }

    public SelectionPanelTableInfo(){

    }

    /**
     * A separatorChoice of -1 defers to the separator name, which this constructor leaves at
     * "Comma".
     */
    public SelectionPanelTableInfo(Vector materialTypesVector, String name, int separatorChoice, String desc, int id){
        setMaterialTypesVector(materialTypesVector);
        setName(name);
        setSeparatorChoice(separatorChoice);
        setDescription(desc);
        setId(id);

    }

}
