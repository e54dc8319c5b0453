/*
 * Gson response that wraps the single novelty returned under "novelty".
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Novelty;

public class OverrideNoveltyResponse {

    private Novelty novelty;

    public Novelty getNovelty() {
        return novelty;
    }
}
