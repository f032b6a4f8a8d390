package obnolin;

/**
 * A damage panel entry, identified by its name and the panel id.
 * toString returns the name so it displays properly in lists and trees.
 */
public class DpspInfo {

    int id;
    String name;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name is shown as is, so a null name gives null where text is expected.
        return this.getName();
    }

    public DpspInfo() {
    }

    /**
     * @param name
     * @param id
     */
    public DpspInfo(String name, int id) {
        this.setName(name);
        this.setId(id);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries always give the same hash and work
        // correctly as set or map keys.
        int hash = 7;
        hash = 79 * hash + this.id;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof DpspInfo)) {
            return false;
        }
        DpspInfo d = (DpspInfo) object;
        // Names are compared null-safely, as hashCode treats them.
        if (!(d.getName() == null ? this.getName() == null : d.getName().equals(this.getName())) || d.getId() != this.getId()) {
            System.out.println("Not Equal. New Object: (" + d.getName() + "," + d.getId() + ")-" + "(" + this.getName() + "," + this.getId() + ")");
            return false;
        }
        System.out.println("2 DPSPInfo items equal");
        return true;
    }
}
