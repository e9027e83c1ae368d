package br.gov.bradebex.esus.cds.common.api.util;

import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Práticas em saúde and temas para saúde are kept together as one list of CdsPraticasTemaSaudeDbEnum;
 * these methods split that list. The elements are the enum values themselves or their Long ids, and
 * the result keeps the elements of the list given, in its order.
 */
public final class TemasPraticasListConverter {

	private TemasPraticasListConverter() {
	}

	/**
	 * @return the elements of the combined list that are práticas em saúde.
	 */
	public static <T> List<T> extractPraticasEmSaude(List<T> praticasTemasParaSaude) {
		return extract(praticasTemasParaSaude, true);
	}

	/**
	 * @return the elements of the combined list that are temas para saúde.
	 */
	public static <T> List<T> extractTemasParaSaude(List<T> praticasTemasParaSaude) {
		return extract(praticasTemasParaSaude, false);
	}

	private static <T> List<T> extract(List<T> praticasTemasParaSaude, boolean praticas) {
		List<T> result = new ArrayList<T>();
		for (T item : praticasTemasParaSaude) {
			CdsPraticasTemaSaudeDbEnum praticaTema = toEnum(item);
			if (praticaTema != null && praticaTema.isPratica() == praticas) {
				result.add(item);
			}
		}
		return result;
	}

	private static CdsPraticasTemaSaudeDbEnum toEnum(Object item) {
		if (item instanceof CdsPraticasTemaSaudeDbEnum) {
			return (CdsPraticasTemaSaudeDbEnum) item;
		}
		if (item instanceof Long) {
			return CdsPraticasTemaSaudeDbEnum.getById((Long) item);
		}
		throw new IllegalArgumentException("Prática/tema para saúde inválido: " + item);
	}
}
