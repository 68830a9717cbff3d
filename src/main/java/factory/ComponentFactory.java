/*
 * A single method maps a component class and parameter info to a factory.
 */
package factory;

import params.ParameterInfo;

public interface ComponentFactory {

	ComponentFactory create(Class componentClass, ParameterInfo inputDataParameterInfo);
}
