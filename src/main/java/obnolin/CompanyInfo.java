/*
 * Holds the company settings, with evaluation values for the licence fields, and moves the
 * editable ones between itself and MainFrame.inspectorPanel. saveCompanyInfo reads the card's
 * fields into these settings and loadCompanyInfo writes them back; both need
 * MainFrame.inspectorPanel to exist first. Some card fields are static on InspectorInfoPanel and
 * others belong to the instance, which is why some are reached through the class and some through
 * card. The company and inspector names are written to the card but never read back from it.
 */
package obnolin;

import java.awt.Color;
import java.util.Date;

/**
 * The company settings kept encrypted in ./Data/CompanyInfo.enc. The licence fields (inspector and
 * company name, expiration date, country) come only from a licence file; with none loaded they hold
 * the evaluation values. The other fields are the ones the Company Information card edits.
 */
public class CompanyInfo {

	/**
	 * With no licence loaded these two names keep the evaluation value shown on the card.
	 */
	String inspectorName = "DEMO VERSION";
	String companyName = "DEMO VERSION";
	/**
	 * The expiration date, username and password start as null and stay so until set.
	 */
	Date expirationDate;
	String country = "United States";
	String state = "";
	/**
	 * A file name, not a path; this class never checks that the template exists.
	 */
	String defaultTemplateName = "DefaultTemplate.tpz";
	String username;
	String password;
	/**
	 * The line thickness and photo editing colour have defaults here and are not touched by either
	 * card method.
	 */
	float lineThickness = 2f;
	Color photoEditingColor = Color.RED;
	String inspectorTitle = "";
	String companyDetail = "";
	String address = "";
	String address2 = "";
	String suburb = "";
	String city = "";
	String zip = "";
	String phone = "";
	String fax = "";
	String email = "";
	String website = "";

	public CompanyInfo() {
	}

	/** Copies what the user may edit on the Company Information card into these settings. */
	public void saveCompanyInfo() {
		// Read without a null check, so this must run only after the inspector card has been
		// created.
		InspectorInfoPanel card = MainFrame.inspectorPanel;
		// The inspector's title is kept in the card's lastNameField, so that field holds the
		// title, not a surname.
		inspectorTitle = card.lastNameField.getText();
		companyDetail = InspectorInfoPanel.companyDetailField.getText();
		address = card.addressField.getText();
		address2 = card.address2Field.getText();
		suburb = card.suburbField.getText();
		city = card.cityField.getText();
		zip = card.zipField.getText();
		phone = card.phoneField.getText();
		fax = card.faxField.getText();
		email = card.emailField.getText();
		website = card.websiteField.getText();
		// Takes the selected item as text; with nothing selected this stores null.
		state = (String) card.stateComboBox.getSelectedItem();
	}

	/** Shows these settings on the Company Information card. */
	public void loadCompanyInfo() {
		InspectorInfoPanel card = MainFrame.inspectorPanel;
		// The company and inspector names are shown here, but saveCompanyInfo does not read them
		// back, so edits to them on the card are not kept.
		InspectorInfoPanel.companyNameField.setText(companyName);
		InspectorInfoPanel.firstNameField.setText(inspectorName);
		card.lastNameField.setText(inspectorTitle);
		InspectorInfoPanel.companyDetailField.setText(companyDetail);
		card.addressField.setText(address);
		card.address2Field.setText(address2);
		card.suburbField.setText(suburb);
		card.cityField.setText(city);
		card.zipField.setText(zip);
		card.phoneField.setText(phone);
		card.faxField.setText(fax);
		card.emailField.setText(email);
		card.websiteField.setText(website);
		// Selects the stored state; loadCompanyInfo sets every field saveCompanyInfo reads, so
		// saving straight after loading gives the same values.
		card.stateComboBox.setSelectedItem(state);
	}

	public String getInspectorName() {
		return inspectorName;
	}

	public void setInspectorName(String inspectorName) {
		this.inspectorName = inspectorName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDefaultTemplateName() {
		return defaultTemplateName;
	}

	public void setDefaultTemplateName(String defaultTemplateName) {
		this.defaultTemplateName = defaultTemplateName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public float getLineThickness() {
		return lineThickness;
	}

	public void setLineThickness(float lineThickness) {
		this.lineThickness = lineThickness;
	}

	public Color getPhotoEditingColor() {
		return photoEditingColor;
	}

	public void setPhotoEditingColor(Color photoEditingColor) {
		this.photoEditingColor = photoEditingColor;
	}

	public String getInspectorTitle() {
		return inspectorTitle;
	}

	public void setInspectorTitle(String inspectorTitle) {
		this.inspectorTitle = inspectorTitle;
	}

	public String getCompanyDetail() {
		return companyDetail;
	}

	public void setCompanyDetail(String companyDetail) {
		this.companyDetail = companyDetail;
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

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
