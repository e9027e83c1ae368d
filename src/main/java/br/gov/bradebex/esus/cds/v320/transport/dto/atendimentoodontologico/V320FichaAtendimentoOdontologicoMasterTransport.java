/*
 * Represents one 3.2.0 dental-attendance form: a multi-lotação header, so a shared attendance can
 * be recorded, and the list of attendances.
 */
package br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico;

import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320VariasLotacoesHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento odontológico in layout 3.2.0: header and one child per attendance.
 */
@Getter
@Setter
public class V320FichaAtendimentoOdontologicoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V320VariasLotacoesHeaderTransport headerTransport;

	/**
	 * Starts as an empty list, so attendances can be added without a null check.
	 */
	private List<V320FichaAtendimentoOdontologicoChildTransport> atendimentosOdontologicos = new ArrayList<>();
}
