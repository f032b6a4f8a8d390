/*
 * Holds the details of one photo: its file name, id, caption, the area and item it belongs to, and
 * two flags for how it is printed. getPhotoDescription chooses which text to show based on the
 * flag set by setUseAsCaption.
 */
package obnolin;

public class PhotoInfo
{
    String areaName ="";
    String itemName ="";
    String caption ="";
    boolean useAsCaption = false;
    boolean printPhotoAtEndOfReport = false;
    public boolean getPrintPhotoAtEndOfReport(){
        return printPhotoAtEndOfReport;
    }
    public void setPrintPhotoAtEndOfReport(boolean value){
        printPhotoAtEndOfReport = value;
    }

    public boolean getUseAsCaption(){
        return useAsCaption;
    }
    public void setUseAsCaption(boolean value){
        useAsCaption = value;
    }

    /**
     * With useAsCaption false the stored caption is returned; with it true the caption is ignored
     * and area and item are joined by a space, so "Kitchen" and "Sink" give "Kitchen Sink".
     */
    public String getPhotoDescription(){
        if(useAsCaption == false){
            return caption;
        }
        return areaName + " " + itemName;
    }

    public String getCaption(){
        return caption;
    }

    public void setCaption(String value){
        caption = value;
    }

    public void setId(int value) {
        id = value;
    }
    public int getId() {
        return id;
    }

    public void setFileName(String name) {
        fileName = name;
    }
    public String getFileName() {
        return fileName;
    }
    int id = 0;
    /**
     * Stays null until setFileName is called, unlike the string fields above, which start empty.
     */
    String fileName;


    public void setAreaName(String name){
        areaName = name;
    }
    public String getAreaName(){
        return areaName;
    }

    public void setItemName(String name){
        itemName = name;
    }
    public String getItemName(){
        return itemName;
    }



}
