/*
 * Describes one material selection panel: its materials vector, selected indices, name,
 * description, id and how the selected items are separated. The separator can be held as a name or
 * as a number; getSeparatorChoice turns the name into a number on first use and caches it. The
 * class is Serializable, so its fields are written out as they stand.
 */
package obnolin;

import java.io.Serializable;
import java.util.Vector;

public class SelectionPanelInfo implements Serializable
{
    Vector materialTypesVector;
    int[] selectedIndices;
    String name;
    String separator= "Comma";
    String description= "Materials:";
    int id=0;

    /**
     * -1 means not yet resolved; getSeparatorChoice returns any other value unchanged.
     */
    public int separatorChoice = -1;

    /**
     * "Comma" gives 0, "Period" 2, "New Line" 3 and any other name 0, so 1 never comes from a
     * name. The result is stored, so a later setSeparator no longer affects it; a null separator
     * while still unresolved throws NullPointerException.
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
    public int getId(){
        return id;
    }

    /**
     * Prints the old and new id to standard output on each call, including the call made by the
     * full constructor.
     */
    public void setId(int newid){
        System.out.println("Setting selectionpanelinfo " + name + " old id is " + id + " new id is " + newid);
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
    public int[] getSelectedIndices(){
        return selectedIndices;
    }
    public void setSelectedIndices(int[] list){
        selectedIndices = list;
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

    public SelectionPanelInfo(){

    }

    /**
     * The separator name is not set here and stays "Comma", so passing -1 as separatorChoice
     * resolves to 0 on the first getSeparatorChoice call.
     */
    public SelectionPanelInfo(Vector materialTypesVector, int[] selectedIndices, String name, int separatorChoice, String desc, int id){
        setMaterialTypesVector(materialTypesVector);
        setSelectedIndices(selectedIndices);
        setName(name);
        setSeparatorChoice(separatorChoice);
        setDescription(desc);
        setId(id);
    }

}
