/*
 * Declares a getter and a setter for a weight held as a double.
 */
package org.apache.smood.constraint;

public interface Weighted {
	public double getWeigth();

	public void setWeigth(double weigth);
}
