// Stands in for outside code: the value converter of the br.ufsc.bridge.querydsl.selection library, with only the members this program calls.
package br.ufsc.bridge.querydsl.selection;

/**
 * Turns a selected value of type S into the value of type T that the program keeps.
 */
public interface SelectionConverter<S, T> {

	T convert(S value);
}
