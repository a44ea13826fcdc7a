/*
 * Holds a person's names and ID as plain fields set through setters, with no checks or defaults.
 */
package net.obtalia.limestonerat.entity;

/**
 * The person whose homework entries follow in the homework list.
 */
public class ModelHomeworkHeader {
    /**
     * Forenames and surname are kept apart, so any display of the full name has to join them
     * itself.
     */
    private String forenames;
    private String surname;
    private String personID;

    public String getForenames() {
        return forenames;
    }

    public void setForenames(String forenames) {
        this.forenames = forenames;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }
}
