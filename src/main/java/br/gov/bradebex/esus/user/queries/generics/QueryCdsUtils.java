package br.gov.bradebex.esus.user.queries.generics;

import br.gov.bradebex.esus.model.cds.StatusFichaEnum;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.EnumPath;

/**
 * Query conditions shared by the CDS ficha listings.
 */
public final class QueryCdsUtils {

	private QueryCdsUtils() {
	}

	/**
	 * With enviadas, the fichas whose status is ENVIADA; without, the others (a ficha with no
	 * status has not been sent).
	 */
	public static Predicate andEqualsEnviadas(EnumPath<StatusFichaEnum> stFicha, boolean enviadas) {
		if (enviadas) {
			return stFicha.eq(StatusFichaEnum.ENVIADA);
		}
		return stFicha.ne(StatusFichaEnum.ENVIADA).or(stFicha.isNull());
	}
}
