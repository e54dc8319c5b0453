package co.pellavio.ontracktrackables.entities;

/**
 * An empty class with no fields or methods.
 */
public class Checklist {
}
