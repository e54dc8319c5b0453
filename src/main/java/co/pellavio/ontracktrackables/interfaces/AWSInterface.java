package co.pellavio.ontracktrackables.interfaces;

import co.pellavio.ontracktrackables.awsRequestEntities.TrackedPoint;

/**
 * Lambda functions that store the tracked points. The method names are the function names; calls are
 * synchronous.
 */
public interface AWSInterface {

    void PythonTriggerTrackedPoint(TrackedPoint trackedPoint);

    void PythonNewTrackedPoint(TrackedPoint trackedPoint);
}
