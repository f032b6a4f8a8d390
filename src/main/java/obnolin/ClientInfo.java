/*
 * Holds one inspection's client details: twenty-two fields that are mostly strings starting empty,
 * plus a long inspection date and a double version that start at zero. The full constructor takes
 * every value in field order, and plain getters and setters read and write each one with no checks
 * or conversion.
 */
package obnolin;

/**
 * The client's details of one inspection, saved as ClientInfo.xml in the inspection file.
 */
public class ClientInfo {

	/**
	 * String fields start empty rather than null, so a client made with the no-argument
	 * constructor reads back "" from every text getter.
	 */
	String address2 = "";
	String address = "";
	/**
	 * The agent is kept as plain text rather than as an AgentInfo, so later edits to that contact
	 * in the address book do not change what is stored here.
	 */
	String agentName = "";
	String city = "";
	String suburb = "";
	String email = "";
	String firstName = "";
	String lastName = "";
	String firstName2 = "";
	String lastName2 = "";
	String state = "";
	String fax = "";
	String phone = "";
	String zip = "";
	/**
	 * Unlike the text fields, this starts at 0 when the no-argument constructor is used; no unit
	 * or conversion is applied in this class.
	 */
	long inspectionDate;
	/**
	 * The fee, age and size are free text, not numbers, so they keep exactly what was typed, e.g.
	 * "350" or "about 2000", and nothing here parses or validates them.
	 */
	String inspectionFee = "";
	String time = "";
	String weather = "";
	String age = "";
	String sqft = "";
	String otherInfo = "";
	/**
	 * Starts at 0.0 with the no-argument constructor; this class only stores it and never reads or
	 * compares it.
	 */
	double version;

	public ClientInfo() {
	}

	/**
	 * Arguments run in field order, and most are consecutive strings, so an order slip compiles
	 * without warning; inspectionDate and version are the only parameters that are not strings.
	 */
	public ClientInfo(String address2, String address, String agentName, String city, String suburb, String email, String firstName, String lastName, String firstName2, String lastName2, String state, String fax, String phone, String zip, long inspectionDate, String inspectionFee, String time, String weather, String age, String sqft, String otherInfo, double version) {
		this.address2 = address2;
		this.address = address;
		this.agentName = agentName;
		this.city = city;
		this.suburb = suburb;
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.firstName2 = firstName2;
		this.lastName2 = lastName2;
		this.state = state;
		this.fax = fax;
		this.phone = phone;
		this.zip = zip;
		this.inspectionDate = inspectionDate;
		this.inspectionFee = inspectionFee;
		this.time = time;
		this.weather = weather;
		this.age = age;
		this.sqft = sqft;
		this.otherInfo = otherInfo;
		this.version = version;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public String getFirstName2() {
		return firstName2;
	}

	public void setFirstName2(String firstName2) {
		this.firstName2 = firstName2;
	}

	public String getLastName2() {
		return lastName2;
	}

	public void setLastName2(String lastName2) {
		this.lastName2 = lastName2;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public long getInspectionDate() {
		return inspectionDate;
	}

	/**
	 * Stores the value as given, with no range or unit check.
	 */
	public void setInspectionDate(long inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	public String getInspectionFee() {
		return inspectionFee;
	}

	public void setInspectionFee(String inspectionFee) {
		this.inspectionFee = inspectionFee;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSqft() {
		return sqft;
	}

	public void setSqft(String sqft) {
		this.sqft = sqft;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public double getVersion() {
		return version;
	}

	/**
	 * Stored as given; nothing here compares it against another version.
	 */
	public void setVersion(double version) {
		this.version = version;
	}
}
