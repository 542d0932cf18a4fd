/*
 * A submit button fixed to one step of a workflow: at construction it takes the screen factory at
 * that step's index and returns it for any action. A step index out of range fails construction.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.workflow.Workflow;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkflowBasedSubmitButton extends SubmitButton {

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowBasedSubmitButton.class);

    private final ScreenFactory screenFactory;

    public WorkflowBasedSubmitButton(
            String description,
            ScreenFactory screenToRerenderInErrorCase,
            Workflow workflow,
            int workflowStep,
            ChildedGuiElement<Object> parent) {
        super(description, screenToRerenderInErrorCase, parent);
        List<? extends ScreenFactory> screenFactories = workflow.getScreenFactories();
        // Valid steps run from 0 to size - 1. With three factories, steps 0 to 2 pass and the
        // message reads "[0, 2]". An empty list rejects every step.
        if(workflowStep < 0 || workflowStep >= screenFactories.size()) {
            throw ExceptionFactory.throwIllegalArgumentException(
                    new StringBuilder("workflow step must be in range [0, ").append(screenFactories.size() - 1).append("] !").toString(), LOGGER);
        } else {
            this.screenFactory = screenFactories.get(workflowStep);
        }
    }

    @Override
    public final ScreenFactory getScreenFactoryForAction(String actionName) {
        // The action name is ignored; the factory chosen at construction is always returned.
        return this.screenFactory;
    }

}
