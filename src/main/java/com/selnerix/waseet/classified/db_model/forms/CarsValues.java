/*
 * Groups the name lists for five car fields, body type, car type, color, transmission and year,
 * each held as a FieldValues object.
 */
package com.selnerix.waseet.classified.db_model.forms;

public class CarsValues {

    /**
     * Each field starts as null and stays null until its setter runs, so callers must check it
     * before reading the lists inside.
     */
    private FieldValues bodyTypeFieldNameValues;
    private FieldValues carTypeFieldNameValues;
    private FieldValues colorFieldNameValues;
    private FieldValues transmissionFieldNameValues;
    private FieldValues yearFieldNameValues;

    /**
     * Getters return the stored FieldValues object itself, so adding to its lists changes what
     * this object holds.
     */
    public FieldValues getBodyTypeFieldNameValues() {
        return bodyTypeFieldNameValues;
    }

    public FieldValues getCarTypeFieldNameValues() {
        return carTypeFieldNameValues;
    }

    public FieldValues getColorFieldNameValues() {
        return colorFieldNameValues;
    }

    public FieldValues getTransmissionFieldNameValues() {
        return transmissionFieldNameValues;
    }

    public FieldValues getYearFieldNameValues() {
        return yearFieldNameValues;
    }

    /**
     * Setters replace the whole FieldValues reference, and passing null clears that field.
     */
    public void setBodyTypeFieldNameValues(FieldValues bodyTypeFieldNameValues) {
        this.bodyTypeFieldNameValues = bodyTypeFieldNameValues;
    }

    public void setCarTypeFieldNameValues(FieldValues carTypeFieldNameValues) {
        this.carTypeFieldNameValues = carTypeFieldNameValues;
    }

    public void setColorFieldNameValues(FieldValues colorFieldNameValues) {
        this.colorFieldNameValues = colorFieldNameValues;
    }

    public void setTransmissionFieldNameValues(FieldValues transmissionFieldNameValues) {
        this.transmissionFieldNameValues = transmissionFieldNameValues;
    }

    public void setYearFieldNameValues(FieldValues yearFieldNameValues) {
        this.yearFieldNameValues = yearFieldNameValues;
    }

}
