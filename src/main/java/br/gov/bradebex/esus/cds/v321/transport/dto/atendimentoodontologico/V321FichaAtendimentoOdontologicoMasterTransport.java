/*
 * Groups the 3.2.1 dental attendances that share one header: the header, uuid and origin are set
 * once here, and each attendance is a child in atendimentosOdontologicos, which starts empty.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoodontologico;

import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321VariasLotacoesHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento odontológico in layout 3.2.1: header and one child per attendance.
 */
@Getter
@Setter
public class V321FichaAtendimentoOdontologicoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V321VariasLotacoesHeaderTransport headerTransport;

	private List<V321FichaAtendimentoOdontologicoChildTransport> atendimentosOdontologicos = new ArrayList<>();
}
