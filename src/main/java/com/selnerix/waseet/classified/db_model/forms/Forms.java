/*
 * Holds one forms record: string Id and Rev, a country abbreviation, a type string, and one
 * section each for cars, jobs, real estate, classified and report-abuse forms. The accessors store
 * and return the references as given.
 */
package com.selnerix.waseet.classified.db_model.forms;

public class Forms {

        /**
         * Id and Rev begin with capitals, so in setId and setRev the lowercase parameter does not
         * shadow the field and the plain assignment reaches it.
         */
        private String Id;
        private String Rev;
        private String countryAbb;
        private String type;
        /**
         * Each section starts as null, and only the sections whose setters have run are present.
         */
        private Cars cars;
        private Jobs jobs;
        private Realestate realestate;
        private Classified classified;
        private Reportabuse reportabuse;

        public Cars getCars() { return cars; }

        public Classified getClassified() { return classified; }

        public String getCountryAbb() { return countryAbb; }

        public String getId() { return Id; }

        public Jobs getJobs() { return jobs; }

        public Realestate getRealestate() { return realestate; }

        public Reportabuse getReportabuse() { return reportabuse; }

        public String getRev() { return Rev; }

        public String getType() { return type; }

        public void setCars(Cars cars) { this.cars = cars; }

        public void setClassified(Classified classified) { this.classified = classified; }

        public void setCountryAbb(String countryAbb) { this.countryAbb = countryAbb; }

        public void setId(String id) {
            Id = id;
        }

        public void setJobs(Jobs jobs) { this.jobs = jobs; }

        public void setRealestate(Realestate realestate) { this.realestate = realestate;}

        public void setReportabuse(Reportabuse reportabuse) { this.reportabuse = reportabuse; }

        public void setRev(String rev) {
            Rev = rev;
        }

        public void setType(String type) {
            this.type = type;
        }
}
