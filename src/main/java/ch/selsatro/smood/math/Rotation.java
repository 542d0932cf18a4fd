package ch.selsatro.smood.math;

import ch.selsatro.smood.math.linalg.BasicAlgebra;

public final class Rotation {


    /**
     * Rotates within the plane of the two indices, e.g. (1, 0) by PI/2 becomes (0, 1) up to
     * rounding.
     */
    public static void rotate(final double[] vector, final int variable1, final int variable2, final double angle) {
        final double s = Math.sin(angle);
        final double c = Math.cos(angle);
        // Both new values are computed before either write, since each needs the old values of
        // both entries.
        final double newValue1 = (vector[variable1] * c) - (vector[variable2] * s);
        final double newValue2 = (vector[variable1] * s) + (vector[variable2] * c);
        vector[variable1] = newValue1;
        vector[variable2] = newValue2;
    }

    /**
     * rotates the vector in the planes spanned by the first axis and each further axis.
     *
     * @param vector
     * @param angles
     */
    public static void rotate(final double[] vector, final double[] angles) {
        assert (vector.length - 1) == angles.length;
        for (int i = 0; i < angles.length; i++) {
            // Rotations run in index order and do not commute, so reordering changes the result.
            rotate(vector, 0, i + 1, angles[i]);
        }
    }

    /**
     * converts the given angles to a point on the unit sphere.
     *
     * @param angles
     * @return The point on the unit sphere.
     */
    public static double[] toSpherePoint(final double[] angles) {
        /*
         * init the point
         */
        final double[] point = new double[angles.length + 1];
        // Starting at the first unit vector, each rotation keeps length 1, so the point stays on
        // the unit sphere.
        point[0] = 1d;
        rotate(point, angles);
        return point;
    }

    /**
     * calculates the distance between two angle vectors.
     *
     * @param angleVector1
     * @param angleVector2
     * @return The distance between the given two angle vectors.
     */
    public static double angle(final double[] angleVector1, final double[] angleVector2) {
        return BasicAlgebra.INSTANCE.distance(angleVector1, angleVector2);
    }

    /**
     * calculates the distance between two angle vectors divided by PI.
     *
     * @param angleVector1
     * @param angleVector2
     * @return The normalized distance between the given two angle vectors.
     */
    public static double normalizedAngle(final double[] angleVector1, final double[] angleVector2) {
        return angle(angleVector1, angleVector2) / Math.PI;
    }


}
