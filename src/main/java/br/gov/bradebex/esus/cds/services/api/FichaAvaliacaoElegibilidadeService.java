/*
 * Declares the operations on the fichas de avaliação de elegibilidade. A form is loaded by its
 * code, saved whole and deleted by id, and the listing comes back one page at a time as chosen by
 * a seletor. Every operation may throw T10Exception.
 */
package br.gov.bradebex.esus.cds.services.api;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadePageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeRowItem;

import com.obdelix.seriet10.common.business.exceptions.T10Exception;
import com.obdelix.seriet10.common.types.PageDTO;

/**
 * Load, save, delete and list the fichas de avaliação de elegibilidade.
 */
public interface FichaAvaliacaoElegibilidadeService {

	FichaAvaliacaoElegibilidadeForm load(Long codigo) throws T10Exception;

	void save(FichaAvaliacaoElegibilidadeForm form) throws T10Exception;

	void delete(Long id) throws T10Exception;

	/**
	 * The seletor decides which page is returned, and each row item is a summary line of one
	 * stored ficha.
	 */
	PageDTO<FichaAvaliacaoElegibilidadeRowItem> getPage(FichaAvaliacaoElegibilidadePageSeletor seletor) throws T10Exception;
}
