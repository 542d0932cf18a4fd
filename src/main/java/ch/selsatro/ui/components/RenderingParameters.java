package ch.selsatro.ui.components;

/**
 * what a renderer needs besides the element it renders.
 */
public interface RenderingParameters {
}
