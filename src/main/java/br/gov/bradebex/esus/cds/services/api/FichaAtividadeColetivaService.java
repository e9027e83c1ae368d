package br.gov.bradebex.esus.cds.services.api;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaRowItem;

import com.obdelix.seriet10.common.business.exceptions.T10Exception;
import com.obdelix.seriet10.common.types.PageDTO;

/**
 * The fichas de atividade coletiva: load, save, delete, list a page, and the INEP check.
 */
public interface FichaAtividadeColetivaService {

	FichaAtividadeColetivaForm load(Long id);

	void save(FichaAtividadeColetivaForm form) throws T10Exception;

	void delete(Long id) throws T10Exception;

	PageDTO<FichaAtividadeColetivaRowItem> getPage(FichaAtividadeColetivaPageSeletor seletor) throws T10Exception;

	/**
	 * @return true when an INEP with this code exists in the localidade of that id.
	 */
	boolean isInepValido(String dsInep, Long idLocalidade);
}
