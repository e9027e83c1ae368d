package br.gov.braretro.persistence.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Patterns for QueryDSL LIKE conditions. The characters % and _ of a value keep their LIKE meaning
 * (any run of characters, any one character): QueryDSL writes JPQL "like ? escape '!'" and doubles
 * each '!' of the pattern, so nothing can be escaped. A value that holds them still finds the rows
 * that hold it, among others.
 */
public final class QueryUtils {

	private QueryUtils() {
	}

	/**
	 * Pattern of the values that contain the value. Null stays null.
	 */
	public static String like(String valor) {
		if (valor == null) {
			return null;
		}
		return "%" + valor + "%";
	}

	/**
	 * Pattern of the values that start with the value. Null stays null.
	 */
	public static String likeStartsWith(String valor) {
		if (valor == null) {
			return null;
		}
		return valor + "%";
	}

	/**
	 * Pattern for a name filter column (such as CdsCadastroIndividual.nomeFiltro), which keeps the
	 * name in this form: accents removed, symbols and punctuation removed, runs of blanks made one
	 * space, no blanks at the ends, upper case ("  Márcia d'Ávila-Souza " is kept as
	 * "MARCIA DAVILASOUZA"). The value is put in the same form and each of its words must appear in
	 * that order, anywhere in the name: "marcia souza" gives "%MARCIA%SOUZA%". Null stays null.
	 */
	public static String likeRemoveDiacritics(String valor) {
		if (valor == null) {
			return null;
		}
		return "%" + removeDiacritics(valor).replace(' ', '%') + "%";
	}

	private static String removeDiacritics(String valor) {
		String semAcentos = Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		String semSimbolos = semAcentos.replaceAll("[^\\p{L}\\p{N}\\s]", "");
		return semSimbolos.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
	}
}
