/*
 * Deserializes a list of people together with a total count sent by the server. Person is also the
 * element type that GetPersonResponse uses for a single person.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPeopleResponse {

    private ArrayList<Person> people;

    /**
     * Read from its own key rather than computed from the list.
     */
    private int total;

    public GetPeopleResponse() { }

    public ArrayList<Person> getPeople() {
        return people;
    }

    public int getTotal() {
        return total;
    }

    public class Person {

        /**
         * The id is kept as text, separate from idNumber, which holds the id_number key.
         */
        private String id;

        @SerializedName("id_number")
        private String idNumber;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        /**
         * Numeric type exactly as sent; no mapping is applied here.
         */
        private int type;

        private String image;

        public Person() { }

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFullName() {
            // Joins first and last name with a single space.
            return firstName + " " + lastName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

    }

}
