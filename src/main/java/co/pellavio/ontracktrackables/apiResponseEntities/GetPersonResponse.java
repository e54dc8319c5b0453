/*
 * Wraps a single-person reply, reusing GetPeopleResponse.Person as its type.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

public class GetPersonResponse {

    private GetPeopleResponse.Person person;

    public GetPersonResponse() { }

    public GetPeopleResponse.Person getPerson() {
        return person;
    }

}
