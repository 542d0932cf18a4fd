/*
 * Marker interface with no methods for the data that a workflow carries.
 */
package ch.selsatro.ui.components.workflow;

public interface WorkflowBean {

}
