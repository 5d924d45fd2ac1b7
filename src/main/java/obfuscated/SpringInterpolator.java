/*
 * Simulates a damped spring that moves position toward target, advancing it by the change in
 * interpolation input between calls. configure must run first, because mass and stiffness start at
 * zero and both are used as divisors. getInterpolation steps the simulation, then snaps position
 * to target once the energy test reports rest.
 */
package obfuscated;

public class SpringInterpolator implements Interpolator {

    public double target = 0;
    public double stiffness = 0;
    public double damping = 0.5;
    public boolean finished = false;
    public float velocity = 0.0f;
    public float position = 0.f;
    public float threshold = 0.f;
    public double initialVelocity;
    /**
     * Bit 1 reflects the motion at 0 and bit 2 reflects it at 1.
     */
    public int boundsMode = 0;
    public float lastInput = 0.f;
    public float mass = 0.f;



    public SpringInterpolator() {

    }

    @Override
    public float getVelocity() {
        return 0.0f;
    }

    @Override
    public boolean isAtRest() {
        double displacement = position - target;
        double vel = velocity;
        // Combines kinetic and spring energy scaled by stiffness. For example, with mass 1,
        // stiffness 4, displacement 0.5 and velocity 0, the energy is sqrt(1/4) = 0.5.
        double energy = Math.sqrt((vel * vel * mass + stiffness * displacement * displacement) / stiffness);
        return energy <= threshold;
    }

    public final void stepSimulation(double dt) {
        // A zero or negative step leaves the state untouched, so repeated or decreasing input does
        // not move the spring.
        if (dt <= 0) {
            return;
        }
        double springForce = -stiffness;
        double dampingForce = -damping;

        double angularVel = Math.sqrt(stiffness / mass);
        // The step is split into slices from the natural frequency. For example, with stiffness
        // 100, mass 1 and dt 0.1, the frequency is 10, giving (int)(9/4 + 1) = 3 slices of about
        // 0.033 each.
        int slices = (int) (9.0 / (angularVel * dt * 4.0) + 1.0);
        double stepSize = dt / slices;

        for (int i = 0; i < slices; i++) {
            double d = position - target;
            double err = (springForce * d + dampingForce * velocity) / mass;
            double vel2 = velocity + stepSize * err / 2.0;
            double pos2 = position + stepSize * vel2 / 2.0;
            double err2 = (springForce * (pos2 - target) + dampingForce * vel2) / mass;

            // Midpoint integration: the new position uses the average of the old and new velocity.
            double deltaVelocity = err2 * stepSize;
            float previousVelocity = velocity;
            velocity = previousVelocity + (float) deltaVelocity;
            position = position + (float) ((previousVelocity + deltaVelocity / 2.0) * stepSize);

            // A crossed bound is mirrored back inside and the velocity flips. For example, -0.2
            // becomes 0.2, and with bit 2 set, 1.3 becomes 0.7.
            if (boundsMode > 0) {
                if (position < 0 && (boundsMode & 1) == 1) {
                    position = -position;
                    velocity = -velocity;
                }
                if (position > 1 && (boundsMode & 2) == 2) {
                    position = 2 - position;
                    velocity = -velocity;
                }
            }
        }
    }

    public void configure(float startValue,
                          float endValue,
                          float velocity,
                          float mass,
                          float stiffness,
                          float damping,
                          float threshold,
                          int boundsMode) {

        this.target = endValue;
        this.damping = damping;
        this.finished = false;
        this.position = startValue;
        // The velocity argument is stored in initialVelocity and also sets the live velocity.
        this.initialVelocity = velocity;
        this.velocity = velocity;
        this.stiffness = stiffness;
        this.mass = mass;
        this.threshold = threshold;
        this.boundsMode = boundsMode;
        // Resetting lastInput to zero makes the first getInterpolation call step by the whole
        // input value.
        this.lastInput = 0;
    }

    @Override
    public float getInterpolation(float input) {
        float deltaInput = input - this.lastInput;
        stepSimulation(deltaInput);
        this.lastInput = input;
        if (isAtRest()) {
            // Once at rest, position is snapped exactly onto target so that the output settles on
            // the end value.
            this.position = (float) target;
        }

        return this.position;
    }
}
