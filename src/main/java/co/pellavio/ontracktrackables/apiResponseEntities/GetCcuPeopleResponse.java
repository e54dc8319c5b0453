/*
 * Deserializes a list of people and hands out only those whose role key equals "student".
 * getPeople removes the other entries from the held list itself, so the first call changes this
 * object and later calls return the same filtered list. Each CcuPerson carries name, code, image,
 * course and numeric id, and getCourse falls back to "N/A" when the course is null or empty.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class GetCcuPeopleResponse {

    public static final String GUEST_KEY = "guest";

    private ArrayList<CcuPerson> people;

    public GetCcuPeopleResponse() { }

    public ArrayList<CcuPerson> getPeople() {
        // Iterator.remove lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<CcuPerson> iterator = people.iterator();
        while (iterator.hasNext())
            if (!iterator.next().role.equals("student"))
                iterator.remove();
        return people;
    }

    public class CcuPerson {

        /**
         * Shared constant so the fk_role key is spelled in one place for the SerializedName
         * annotation.
         */
        private static final String FK_ROLE_KEY = "fk_role";

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("fk_trackable_code")
        private String code;

        private String image;

        private String course;

        @SerializedName(FK_ROLE_KEY)
        private String role;

        private int id;

        public CcuPerson() { }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFullName() {
            return firstName + " " + lastName;
        }

        public String getImage() {
            return image;
        }

        public String getCourse() {
            return course != null && !course.isEmpty() ? course : "N/A";
        }
    }

}
