/*
 * Holds one address-book contact as sixteen string fields, each starting empty rather than null,
 * so a contact made with the no-argument constructor can be shown in the table at once. The two
 * constructors and the plain getters and setters are the only ways in and out, and getFullName is
 * the one derived value.
 */
package obnolin;

/**
 * One contact of the address book, saved in ./Data/Contacts.xml. The properties are in the order of the address book's table columns.
 */
public class AgentInfo {

	/**
	 * Each field is an empty string until set, so a getter on a fresh contact returns "" rather
	 * than null; a setter or the full constructor can still store null if given one.
	 */
	String firstName = "";
	String lastName = "";
	String companyName = "";
	String workPhone = "";
	String email = "";
	String cellPhone = "";
	String workFax = "";
	String homePhone = "";
	String address = "";
	String address2 = "";
	String city = "";
	String website = "";
	String homeFax = "";
	String pager = "";
	String zip = "";
	String notes = "";

	/**
	 * Leaves every field empty; AgentTableModel.addNewAgent uses this for the blank top row that
	 * the address book's editor then fills in.
	 */
	public AgentInfo() {
	}

	/**
	 * The sixteen parameters follow the column order of AgentTableModel.getValueAt, 0 to 15. Since
	 * all are strings, swapping two arguments still compiles and silently puts a value under the
	 * wrong column.
	 */
	public AgentInfo(String firstName, String lastName, String companyName, String workPhone, String email, String cellPhone, String workFax, String homePhone, String address, String address2, String city, String website, String homeFax, String pager, String zip, String notes) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.companyName = companyName;
		this.workPhone = workPhone;
		this.email = email;
		this.cellPhone = cellPhone;
		this.workFax = workFax;
		this.homePhone = homePhone;
		this.address = address;
		this.address2 = address2;
		this.city = city;
		this.website = website;
		this.homeFax = homeFax;
		this.pager = pager;
		this.zip = zip;
		this.notes = notes;
	}

	/**
	 * Joins the two names with one space, e.g. "Ann" and "Lee" give "Ann Lee"; with both empty it
	 * returns a single space. The agent combo box lists agents by this string.
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getWorkFax() {
		return workFax;
	}

	public void setWorkFax(String workFax) {
		this.workFax = workFax;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getHomeFax() {
		return homeFax;
	}

	public void setHomeFax(String homeFax) {
		this.homeFax = homeFax;
	}

	public String getPager() {
		return pager;
	}

	public void setPager(String pager) {
		this.pager = pager;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Notes is the default branch of getValueAt, so any column above 14 reads it.
	 */
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
