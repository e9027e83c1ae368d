package br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoodontologico;

import br.gov.bradebex.esus.cds.transport.dto.common.VariasLotacoesHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento odontológico in layout 6.1.1: header and one child per attendance.
 */
@Getter
@Setter
public class V611FichaAtendimentoOdontologicoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private VariasLotacoesHeaderTransport headerTransport;

	private List<V611FichaAtendimentoOdontologicoChildTransport> atendimentosOdontologicos = new ArrayList<>();
}
