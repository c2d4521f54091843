// Stands in for AndroidX's Lifecycle with its State, in its order; setCurrentState is its registry's.
package androidx.lifecycle;

public class Lifecycle {
    private State mState = State.CREATED;

    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        mState = state;
    }

    public enum State {
        CREATED,
        STARTED
    }
}
