/*
 * Represents one 3.0.1 household registration: identifiers, a single-lotação header, the address,
 * housing conditions, the families living there, animal data and, for institutions, the
 * institution data. Section objects start null; only the families list starts empty.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar;

import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro domiciliar no layout 3.0.1.
 */
@Getter
@Setter
public class V301CadastroDomiciliarTransport {

	private Boolean statusTermoRecusa;

	private String uuid;

	private Integer tpCdsOrigem;

	private V301UnicaLotacaoHeaderTransport headerTransport;

	private Boolean fichaAtualizada;

	private String uuidFichaOriginadora;

	private V301EnderecoLocalPermanenciaTransport enderecoLocalPermanencia;

	private V301CondicaoMoradiaTransport condicaoMoradia;

	/**
	 * familias starts as an empty list while animaisNoDomicilio starts null, so readers must treat
	 * the two lists differently.
	 */
	private List<V301FamiliaRowTransport> familias = new ArrayList<>();

	private List<Long> animaisNoDomicilio;

	/**
	 * The animal count is text, not a number, so it is not checked to be numeric here.
	 */
	private String quantosAnimaisNoDomicilio;

	private Boolean stAnimaisNoDomicilio;

	private Long tipoDeImovel;

	private V301InstituicaoPermanenciaTransport instituicaoPermanencia;
}
