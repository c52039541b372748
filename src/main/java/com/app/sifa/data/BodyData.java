/*
 * Holds one damage entry as seven string fields, with no logic beyond plain reads and writes.
 * Every field starts as an empty string, so an object built with the no-argument constructor
 * returns "" from each getter rather than null. Null can still appear if a setter or the full
 * constructor is given null.
 */
package com.app.sifa.data;

public class BodyData {

    /**
     * The empty-string initializers run before either constructor body, so they are the values
     * left in place by the no-argument constructor.
     */
    private String areaOfDamage = "";
    private String damageType = "";
    private String carSide = "";
    private String description = "";
    private String damageTypeId = "";
    private String carDamageTypeId = "";
    private String carDamageTypeDescription = "";


    /**
     * Leaves all seven fields at their "" defaults; callers fill them one by one through the
     * setters.
     */
    public BodyData() {

    }

    /**
     * Takes all seven strings positionally, in the order areaOfDamage, damageType, carSide,
     * description, damageTypeId, carDamageTypeId, carDamageTypeDescription. Every parameter is a
     * String, so swapped arguments still compile and silently land in the wrong field. The body
     * assigns in a different order from the parameter list, but each assignment is independent, so
     * that order has no effect. A null argument replaces the "" default with null.
     */
    public BodyData(String areaOfDamage, String damageType, String carSide, String description, String damageTypeId, String carDamageTypeId, String carDamageTypeDescription) {

        this.carDamageTypeDescription = carDamageTypeDescription;
        this.carDamageTypeId = carDamageTypeId;
        this.damageTypeId = damageTypeId;
        this.areaOfDamage = areaOfDamage;
        this.damageType = damageType;
        this.description = description;
        this.carSide = carSide;
    }

    public String getCarDamageTypeId() {
        return carDamageTypeId;
    }

    public void setCarDamageTypeId(String carDamageTypeId) {
        this.carDamageTypeId = carDamageTypeId;
    }

    public String getCarDamageTypeDescription() {
        return carDamageTypeDescription;
    }

    public void setCarDamageTypeDescription(String carDamageTypeDescription) {
        this.carDamageTypeDescription = carDamageTypeDescription;
    }

    public String getAreaOfDamage() {
        return areaOfDamage;
    }

    public void setAreaOfDamage(String areaOfDamage) {
        this.areaOfDamage = areaOfDamage;
    }

    public String getDamageTypeId() {
        return damageTypeId;
    }

    public void setDamageTypeId(String damageTypeId) {
        this.damageTypeId = damageTypeId;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCarSide() {
        return carSide;
    }

    public void setCarSide(String carSide) {
        this.carSide = carSide;
    }
}
