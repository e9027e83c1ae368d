/*
 * Carries one ficha de avaliação de elegibilidade of the 2.0.0 layout: a single-lotação header,
 * the citizen's identity and address, the home-care origin and modality, up to three CID-10 codes,
 * and the conclusion. Coded answers are Long ids. The two lists start empty, so ids are added
 * through the getters.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.avaliacaoelegibilidade;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de avaliação de elegibilidade in the 2.0.0 layout.
 */
@Getter
@Setter
public class V2000FichaAvaliacaoElegibilidadeTransport {

	private V2000UnicaLotacaoHeaderTransport headerTransport;

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private String numeroCartaoSus;

	private String nomeCidadao;

	private String nomeSocialCidadao;

	private Date dataNascimentoCidadao;

	private Long sexoCidadao;

	private Long racaCorCidadao;

	private String nomeMaeCidadao;

	private Boolean desconheceNomeMae;

	private String codigoIbgeMunicipioNascimento;

	private Long codigoNacionalidade;

	private String emailCidadao;

	private String numeroNisPisPasep;

	private V2000EnderecoLocalPermanenciaTransport endereco;

	private Long atencaoDomiciliarOrigem;

	private Long atencaoDomiciliarModalidade;

	private List<Long> situacoesPresentes = new ArrayList<>();

	private String cid10Principal;

	private String cid10Segundo;

	private String cid10Terceiro;

	/**
	 * A single destination when the citizen is elegible. When not elegible,
	 * conclusaoDestinoInelegivel may hold several ids.
	 */
	private Long conclusaoDestinoElegivel;

	private List<Long> conclusaoDestinoInelegivel = new ArrayList<>();

	private Long cuidadorCidadao;
}
