/*
 * Stores a named panel together with two lists of names, one set as the damage panel names and one
 * as the selection panel names, and can copy either list into a String array.
 */
package obnolin;

import java.util.ArrayList;

public class SavedPanel
{
    public SavedPanel(){

    }

    /**
     * The lists are kept by reference, so later changes the caller makes to them show up here.
     */
    public SavedPanel(ArrayList rowNames, ArrayList colNames, String panelName)
    {       setDamagePanelNames(rowNames);
    setSelectionPanelNames(colNames);
    setPanelName(panelName);
    }
    ArrayList damagePanelNames;

    public ArrayList getDamagePanelNames(){
        return damagePanelNames;
    }

    /**
     * Each element is cast to String, so a non-string entry throws ClassCastException; before a
     * list is set, as after the no-argument constructor, the field is null and this throws
     * NullPointerException.
     */
    public String[] getDamagePanelNamesAsArray(){
        String[] temp = new String[damagePanelNames.size()];

        for(int i=0;i<temp.length;i++){
            temp[i] = (String)damagePanelNames.get(i);
        }

        return temp;
    }

    public void setDamagePanelNames(ArrayList list){
        damagePanelNames = list;
    }

    ArrayList selectionPanelNames;

    public ArrayList getSelectionPanelNames(){
        return selectionPanelNames;
    }

    /**
     * Same copy as above for the selection list, with the same cast and null rules.
     */
    public String[] getSelectionPanelNamesAsArray(){
        String[] temp = new String[selectionPanelNames.size()];

        for(int i=0;i<temp.length;i++){
            temp[i] = (String)selectionPanelNames.get(i);
        }

        return temp;
    }

    public void setSelectionPanelNames(ArrayList list){
        selectionPanelNames = list;
    }

    String panelName;

    public void setPanelName(String name){
        panelName = name;
    }
    public String getPanelName(){
        return panelName;
    }
}
